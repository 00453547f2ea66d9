/*
 * An Executor with no added members, so UI-thread executors can be typed apart.
 */
package com.fendaria.follow.util

import java.util.concurrent.Executor

interface UiExecutor : Executor
