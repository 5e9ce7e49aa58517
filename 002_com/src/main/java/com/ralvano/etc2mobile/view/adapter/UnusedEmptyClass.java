/*
 * Declares a package-private class that has no members.
 */
package com.ralvano.etc2mobile.view.adapter;

class UnusedEmptyClass {

}
