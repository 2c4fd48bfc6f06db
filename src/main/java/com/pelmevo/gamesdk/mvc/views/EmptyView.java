/*
 * View contract with a single hook for when there is no content.
 */
package com.pelmevo.gamesdk.mvc.views;

public interface EmptyView {
    void onEmpty();
}
