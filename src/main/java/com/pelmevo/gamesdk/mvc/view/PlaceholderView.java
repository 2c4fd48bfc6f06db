/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelmevo.gamesdk.mvc.view;

class PlaceholderView {
}
