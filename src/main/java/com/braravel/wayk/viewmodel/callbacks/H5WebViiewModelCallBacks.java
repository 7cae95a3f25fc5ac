/*
 * Callback type for H5WebViiewModel that adds nothing to the base callback.
 */
package com.braravel.wayk.viewmodel.callbacks;

import com.cydadex.library.viewmodel.OnViewModelCallback;

public class H5WebViiewModelCallBacks extends OnViewModelCallback {

}
