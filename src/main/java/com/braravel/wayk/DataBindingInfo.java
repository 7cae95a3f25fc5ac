/*
 * Empty class with no members or behaviour.
 */
package com.braravel.wayk;

public class DataBindingInfo {
}
