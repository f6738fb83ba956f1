/*
 * Stores a target, a method and at most one argument so the reflective call can run later through
 * invoke.
 */
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Invocation
{	
	private Object target;
	private Object parameter;
	private Method method;
  
	public Invocation(Object inTarget, Method inMethod, Object inParameter) {
		target = inTarget;
		method = inMethod;
		parameter = inParameter;
	}

	/**
	 * A null parameter calls with no arguments. Void methods and any failure both give null, with
	 * failures printed to standard output, so null alone does not separate success from failure.
	 */
	public Object invoke() {
		Object result;
		try {
			if (parameter != null) {
				result = method.invoke(target, new Object[] { parameter });
			} else {
				result = method.invoke(target, (Object[])null);
			}
			if (method.getReturnType() == void.class) {
				result = null;
			}
		} catch (InvocationTargetException exception) {
			System.out.println(exception);
			System.out.println(exception.getTargetException());
			System.out.println("target = " + target);
			System.out.println("method = " + method);
			System.out.println("parameter = " + parameter);
			result = null;
		} catch (Exception exception) {
			System.out.println(exception);
			result = null;
		}
		return result;
	}
}
