/*
 * Empty class with no members; it holds no state or behavior.
 */
package com.pelmevo.gamesdk.mvc.view.fragment;

class FragmentPlaceholder {
}
