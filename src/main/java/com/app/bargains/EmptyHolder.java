/*
 * A holder with no fields, carrying no per-row view state.
 */
package com.app.bargains;

class EmptyHolder {}
