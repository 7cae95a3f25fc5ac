/*
 * Declares a view model bound to ClassCourseViewModelCallBacks that adds no members of its own.
 */
package com.braravel.wayk.viewmodel

import com.braravel.wayk.viewmodel.callbacks.ClassCourseViewModelCallBacks
import com.cydadex.library.viewmodel.ViewModel

class ClassCourseViewModel : ViewModel<ClassCourseViewModelCallBacks>() {


}
