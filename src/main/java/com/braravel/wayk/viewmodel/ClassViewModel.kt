/*
 * Binds the base ViewModel to ClassViewModelCallBacks and adds no behaviour of its own.
 */
package com.braravel.wayk.viewmodel

import com.braravel.wayk.viewmodel.callbacks.ClassViewModelCallBacks
import com.cydadex.library.viewmodel.ViewModel

class ClassViewModel: ViewModel<ClassViewModelCallBacks>()
