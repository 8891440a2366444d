/*
 * Holds no fields or methods; receiving one conveys only the notification itself.
 */
package com.daltevex.slider.single;

public class SingleSliderEvent {
}
