/*
 * Defines a single-method contract whose processing() call reports a boolean result.
 */
package com.raltavex.center.common.service;

public interface AbstractProcessService {

	boolean processing();
}
