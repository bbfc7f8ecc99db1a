package com.baidu.hao123.union.loader.reflect;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Introspective wrapper around Reflection API calls, like a reflection client.
 * For fluency it throws no checked exceptions but ReflectionExceptions
 * instead.
 */
public final class Reflector {
	
	/**
	 * True only when built from a Class by forClassName. Lookups then run on that class, and the
	 * target serves as the receiver.
	 */
	private final boolean isClassTarget;
	
	private final Object target;
	
	/**
	 * Wrap an object to serve as a target for the reflection operations.
	 * @param obj object to be wrapped, can be null
	 * @return Reflector
	 */
	public static Reflector wrap(Object obj) {
		// The Object overload of the constructor is chosen at compile time, so even a Class passed
		// here is treated as an instance target and is looked up through getClass().
		return new Reflector(obj);
	}
	
	/**
	 * @param className Name of the class for the reflector to use.
	 * @return Reflector wrapping the named class
	 */
	public static Reflector forClassName(String className){
		// Passing a Class picks the Class constructor, so static members of the named class can be
		// reached with a null-free receiver.
		return new Reflector(forName(className));
	}
	
	/**
	 * Wraps every failure in ReflectionException. An exception thrown by the called method arrives
	 * as the cause, inside an InvocationTargetException.
	 */
	private static Reflector invokeMethod(Method method, Object receiver, Object... args) {
		try {
			makeAccessible(method);
			final Object result;
			if(method.getReturnType() == void.class){
				method.invoke(receiver, args);
				// Returning the receiver lets void calls chain. For a static void method reached
				// through a class target, this is the Class itself.
				result = receiver; // Pass on reference when return void
			} else {
				result = method.invoke(receiver, args);
			}
			return wrap(result);
		} catch (Exception e) {
			throw new ReflectionException(e);
		}
	}
	
	/**
	 * Primitive types are never assignable from their boxes, so both sides are boxed before
	 * comparing. For example, int and Integer both become Integer and match.
	 */
	private static Class toBoxedType(Class clss){
		if(clss == null){
			return null;
		}
		if(!clss.isPrimitive()){
			return clss;
		} else if(boolean.class == clss){
			return Boolean.class;
		} else if(int.class == clss){
		    return Integer.class;
		} else if(long.class == clss){
		    return Long.class;
		} else if(short.class == clss){
		    return Short.class;
		} else if(byte.class == clss){
		    return Byte.class;
		} else if(double.class == clss){
		    return Double.class;
		} else if(float.class == clss){
		    return Float.class;
		} else if(char.class == clss){
		    return Character.class;
		} else if(void.class == clss){
            return Void.class;
        } else {
			return clss;
		}
	}
	
	/**
	 * Returns its argument so it can be used inline. A null argument gives back null.
	 */
	private static AccessibleObject makeAccessible(final AccessibleObject obj){
		if(obj == null){
			return null;
		}
		
		/* Public members of public classes are allready accessible
		 * without need of setAccessible()
		 */
		if(obj instanceof Member){
			final Member mbr = (Member)obj;
			// setAccessible is skipped only when both the member and its declaring class are
			// public.
			if(Modifier.isPublic(mbr.getModifiers())
					&&
					Modifier.isPublic(mbr.getDeclaringClass().getModifiers())) {

				return obj;
			}
		}
		if( ! obj.isAccessible() ){
			obj.setAccessible(true); 
		}
		return obj;
	}
	
	/**
	 * The exact runtime argument types must match. A String argument does not find foo(Object)
	 * here; callMethod's looser search handles that case.
	 */
	private Method findMethod(String methodName, Class[] argTypes) throws NoSuchMethodException{
		final Class cls = getType();
		try{ // First try public methods of target and superclasses
			// getMethod also sees public methods inherited from superclasses and interfaces.
			return cls.getMethod(methodName, argTypes);
		}catch(NoSuchMethodException ignore){
			// nothing here to do, simply continue to next lookup 
		}
		// Nothing found prev try, lets try for any declared method
		for(Class c = cls; c != null; c = c.getSuperclass()){
			try{
				// Walks upward, so the nearest declaration wins over one in a superclass,
				// including private ones.
				return c.getDeclaredMethod(methodName, argTypes);
			}catch(NoSuchMethodException e){ 
			    // continue with the superclass
			}
		}
		throw new NoSuchMethodException();
	}
	
	/**
	 * NullArg stands for a null argument and is accepted for any parameter type. Otherwise each
	 * parameter must accept its argument after boxing.
	 */
	private boolean isSimilarMethod(Method method, String methodName, Class[] argTypes) {
		if(!method.getName().equals(methodName))
			return false;
		final Class[] parameterType = method.getParameterTypes();
		boolean similiar = parameterType.length == argTypes.length;
		if(similiar)
			for (int i = 0; i < argTypes.length; i++) {
				if(argTypes[i] == NullArg.class)
					continue;
				final Class paramType = toBoxedType(parameterType[i]);
				final Class argType = toBoxedType(argTypes[i]);
				if (!paramType.isAssignableFrom(argType)) {
					similiar = false;
					break;
				}
			}
		
		return similiar;
	}
	
	private Class getType(){
		if(isClassTarget){
			return (Class)target;
		}
		// Throws NullPointerException when an instance target is null.
		return target.getClass();
	}

	private Reflector readField(String fieldName) {
		try{
		    // For a static field on a class target, get ignores the Class receiver.
		    return wrap(findField(fieldName).get(target));
		}catch(Exception e){
			throw new ReflectionException(e);
		}	
	}	

	private Field findField(String fieldName){
		final Class cls = getType();
		NoSuchFieldException notPublic;
		try{
			// getField also finds public fields inherited from superclasses and interfaces.
			return cls.getField(fieldName);// Try first for public field
		}catch(NoSuchFieldException e){
			// Kept as the cause in case no declared field is found either
			notPublic = e;
		}
		for(Class c = cls; c != null; c = c.getSuperclass()){
			try{
				Field f = c.getDeclaredField(fieldName);
				return (Field) makeAccessible(f);// Lookup the first we can find
			}catch(NoSuchFieldException ignore){
				// must have been an inherited field,
				// nothing here to do, simply continue
			}
		}
		// The public lookup's exception is kept as the cause, so the error names the missing
		// field.
		throw new ReflectionException(notPublic); // No class in the hierarchy declares it
	}

	private static Class forName(String className){
		try{
			return Class.forName(className);
		}catch(Exception e){
			throw new ReflectionException(e);
		}
	}
	
	private Reflector(Object target){
		this.target = target;
		isClassTarget = false;
	}
	
	private Reflector(Class target){
		this.target = target;
		isClassTarget = true;
	}
	
	/**
	 * Set field of the target to {@code value}
	 * @param fieldName Name of field to set.
	 * @param value Value to set,  may be a Object or a Reflector (will use it's target) 
	 * @return its self to support call chaining
	 */
	public final Reflector setField(String fieldName, Object value){
	    try{
	        // Lets a result of another call be passed back in without unwrapping it first.
	        final Object obj = (value instanceof Reflector) ? ((Reflector)value).target : value;
	        findField(fieldName).set(target, obj);
			return this;
		}catch(Exception e){
			throw new ReflectionException(e);
		}
	}
	
	/**
	 * Get the value of a field of the target.
	 * @param fieldName Name of the field to lookup.
	 * @return Value of the field, can be null.
	 */
	public final Object getField(String fieldName){
	    // Unwraps the result, so callers get the raw value, which may be null.
	    return readField(fieldName).target;
	}
	
	/**
	 * Calls any method of any type.
	 * <p>First looks up a method with the exact argument types, if that fails it 
	 * looks up any method whose parameters accept the arguments
	 * using reflection API.
	 * <p><code>null</code> values will be interpreted  as {@link NullArg}.
	 * <p>When calling method who's parameters are primitives wrap them using
	 * it's reference type.
	 * @param methodName Name of the method to call.
	 * @param args Arguments to pass to method.
	 * @return Reflector wrapping the result of the call.
	 */
	public final Reflector callMethod(String methodName, Object... args) {
		// Construct parameter types array 
		Class[] parameterTypes;
		if(args != null){
			parameterTypes = new Class[args.length];
			for(int i = 0; i < args.length; i++){
				Object arg = args[i];
				// A null argument has no class, so NullArg marks it; isSimilarMethod then accepts
				// any parameter type there.
				parameterTypes[i] = (arg == null) ? NullArg.class : arg.getClass();
			}
		} else {
			// With no varargs array, only zero-parameter methods can match.
			parameterTypes = new Class[0];
		}
		try{
			// Try to find method with exact parameter types first
			Method method = findMethod(methodName, parameterTypes);
			return invokeMethod(method, target, args);
		}catch(NoSuchMethodException e){
			// Try find any method that is similiar in signature of {@code methodName}
			try{
				Class cls = getType();
				while(cls != null){
					// The first match in iteration order is invoked. When several overloads accept
					// the arguments, the choice follows the order getMethods and
					// getDeclaredMethods return, which is not fixed.
					for(Method m : cls.getMethods()){
						if(isSimilarMethod(m, methodName, parameterTypes)){
							return invokeMethod(m, target, args);
						}
					}
					for(Method m : cls.getDeclaredMethods()){
						if(isSimilarMethod(m, methodName, parameterTypes)){
							return invokeMethod(m, target, args);
						}
					}
					cls = cls.getSuperclass();
				}
				throw new NoSuchMethodException("No similar method "+methodName+" with params "+Arrays.toString(parameterTypes)+" could be found on type "+getType()+".");
			}catch(NoSuchMethodException ex){
				throw new ReflectionException(ex);
			}
		}
	}
	
	/**
	 * See {@link #callMethod(String, Object...)}
	 * @param methodName Method to call.
	 * @return Return of method call.
	 */
	public final Reflector callNoArgs(String methodName){
		return callMethod(methodName);
	}
	
	/**
	 * @return the wrapped object or class.
	 */
	public final Object get(){
		return target;
	}
	
	@Override
	public final boolean equals(Object obj) {
	    // A null target makes equals, hashCode and toString throw NullPointerException.
	    return obj instanceof Reflector && target.equals(((Reflector)obj).target);
	}
	
	@Override
	public final int hashCode() {
		return target.hashCode();
	}
	
	@Override
	public final String toString() {
		return target.toString();
	}
}
