package com.baidu.hao123.union.loader.reflect;

/**
 * Wrapper for all checked exceptions thrown by reflection API.
 */
public final class ReflectionException extends RuntimeException {
	/**
	 * Create a reflection exception with no message and no cause
	 */
	public ReflectionException() { super(); }
	/**
	 * Create a reflection exception wraping another Throwable 
	 * @param cause Exception that caused this exception
	 */
	public ReflectionException(Throwable cause) {	super(cause); }
	
}
