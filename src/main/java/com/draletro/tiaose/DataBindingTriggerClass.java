/*
 * Declares an empty public class with no fields or methods.
 */
package com.draletro.tiaose;

public class DataBindingTriggerClass {
}
