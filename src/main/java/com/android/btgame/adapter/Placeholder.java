/*
 * An empty package-private class with no fields or methods.
 */
package com.android.btgame.adapter;

class Placeholder {}
