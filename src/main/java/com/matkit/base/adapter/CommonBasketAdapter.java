/*
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
package com.matkit.base.adapter;

public class CommonBasketAdapter {
}
