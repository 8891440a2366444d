package com.daltevex.slider;

/**
 * Marks the classes that turn mouse input on a slider view into model changes.
 */
public interface SliderController {
}
