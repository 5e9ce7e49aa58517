/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.ralvano.etc2mobile.mvp.service.view.impl;

class ViewBindingPlaceholder {
}
