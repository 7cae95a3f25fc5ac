/*
 * Declares an adapter class that has no members or behaviour.
 */
package com.braravel.wayk.adapters

class ClassCourseAdapter
