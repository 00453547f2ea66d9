/*
 * No-argument, no-result callback, usable as a lambda.
 */
package com.fendaria.graphcontainer.callbacks;

public interface Action {
    void invoke();
}
