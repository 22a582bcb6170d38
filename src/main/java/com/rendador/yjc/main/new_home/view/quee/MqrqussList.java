/*
 * Holds one marquee notice; ComplexView displays its MESSAGE text.
 */
package com.rendador.yjc.main.new_home.view.quee;

public class MqrqussList {
    public String MESSAGE;
}
