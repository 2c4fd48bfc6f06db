/*
 * View contract with one method to show loading and one to hide it.
 */
package com.pelmevo.gamesdk.mvc.views;

public interface LoadingView {
    void showLoading();
    void hideLoading();
}
