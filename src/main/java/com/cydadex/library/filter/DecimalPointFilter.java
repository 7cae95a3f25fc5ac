/*
 * Android input filter that caps a field at maxLength characters and allows at most one decimal
 * point, never in the first or the last allowed slot; returning an empty string discards the typed
 * text, and returning null accepts it unchanged.
 */
package com.cydadex.library.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalPointFilter implements InputFilter {

    /**
     * The only constructor overwrites this default.
     */
    private int maxLength = 10;

    public DecimalPointFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String strSource = source.toString().trim();
        String strDest = dest.toString().trim();
        // Empty or whitespace-only input, such as a deletion, always falls through to acceptance.
        if (!TextUtils.isEmpty(strSource)) {
            // A "." typed as the first character is refused, and so is anything typed into a full field.
            if (dstart == 0){
                if (strSource.equals(".") || dest.length() - (dend - dstart) >= maxLength) {
                    return "";
                }
            }else {
                if (strSource.equals(".")) {
                    if (strDest.contains(".")) return "";
                }
                if (dest.length() - (dend - dstart) < maxLength) {
                    // With maxLength 5 and dest "1234", typing at dstart 4 gives 5 - 4 = 1, so "."
                    // is refused here while a digit passes.
                    if (maxLength - dstart == 1) {
                        if (strSource.equals(".")) return "";
                    }
                } else {
                    return "";
                }
            }
        }
        return null;
    }
}
