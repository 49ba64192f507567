/*
 * Declares a single callback that receives a new title string.
 */
package com.weltaza.interfaces;

public interface IChangeTitle {
    void onChangeTitle(final String title);
}
