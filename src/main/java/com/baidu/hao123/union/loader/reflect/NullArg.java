package com.baidu.hao123.union.loader.reflect;

/**
 * Object rep. a null pased are argument in a method. Needed as a null argument
 * can't be typed
 */
class NullArg {
	// Prevent instantiation
	private NullArg(){}
}
