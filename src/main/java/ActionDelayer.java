/*
 * Each request looks up a public method of the target by name, stores it with its argument as an
 * Invocation in a shared queue, and posts this object to the Swing event thread. run executes
 * every invocation queued when it starts, keeps the last result in returnValue, then removes those
 * entries. The AndWait forms block until that run finishes and return returnValue.
 */
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Queues method calls by name and runs them later on the Swing event thread.
 */
public class ActionDelayer implements Runnable
{
	/**
	 * Shared queue; one run may execute several entries, which leaves later posted runs with
	 * nothing to do.
	 */
	private Vector invocations = new Vector();
	private boolean actionStopped;
	private Object returnValue;
	

	public ActionDelayer()	{}

	/**
	 * Queues and posts the action on construction; if no method has that name, the exception is
	 * printed and nothing is queued.
	 */
	public ActionDelayer(Object target, String action)
	{
		try
		{
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {}), null);
			invocations.addElement(invocation);
			SwingUtilities.invokeLater(this);
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
		}

	}
	public ActionDelayer(Object target, String action, Object arg)
	{
		try
		{
			Invocation invocation = new Invocation(target, methodFor(target, action, arg), arg);
			invocations.addElement(invocation);
			SwingUtilities.invokeLater(this);
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
		}	
	}

	public void runDelayedAction(Object target, String action)
	{
		try
		{		
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {}), null);
			invocations.addElement(invocation);
			SwingUtilities.invokeLater(this);
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
		}
	}
	public void runDelayedAction(Object target, String action, Object arg)
	{
		try
		{		
			Invocation invocation = new Invocation(target, methodFor(target, action, arg), arg);
			invocations.addElement(invocation);
			SwingUtilities.invokeLater(this);
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
		}
	}
	/**
	 * Returns null if the method is not found or the wait fails; otherwise it returns the result
	 * of the last invocation that the run executed.
	 */
	public Object runDelayedActionAndWait(Object target, String action)
	{
		try
		{		
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {}), null);
			invocations.addElement(invocation);
			try
			{
				SwingUtilities.invokeAndWait(this);
			}
			catch (Exception nx)
			{
				System.out.println(nx);
				return null;
			}
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
			return null;
		}
		return returnValue;
	}

	public Object runDelayedActionAndWait(Object target, String action, Object arg)
	{
		try
		{		
			Invocation invocation = new Invocation(target, methodFor(target, action, arg), arg);
			invocations.addElement(invocation);
			try
			{
				SwingUtilities.invokeAndWait(this);
			}
			catch (Exception ix)
			{
				System.out.println(ix);
				return null;
			}
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
			return null;
		}
		return returnValue;
	}


	/**
	 * Finds the target's public method of that name whose one parameter takes the argument: of its class, of a
	 * superclass or interface of it, or of the primitive type that it wraps.
	 */
	private static Method methodFor(Object target, String action, Object arg) throws NoSuchMethodException
	{
		Method[] methods = target.getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			Class[] types = methods[i].getParameterTypes();
			// wrap() maps a primitive parameter type to its wrapper, so an Integer argument
			// matches an int parameter. The first match in getMethods order wins.
			if (methods[i].getName().equals(action) && types.length == 1
				&& MethodType.methodType(types[0]).wrap().returnType().isInstance(arg))
				return methods[i];
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + action + "(" + arg.getClass().getName() + ")");
	}

	/**
	 * Synchronized with run, so the queue is never cleared partway through a run; runs already
	 * posted then find it empty.
	 */
	public synchronized void stopAllDelayedActions()
	{
		actionStopped = true;
		invocations.removeAllElements();
		actionStopped = false;
	}
	public synchronized void run()
	{
		if (actionStopped)
		{
			return;
		}	
			
		int n = invocations.size();
		for (int i = 0; i < n; i++)
		{
			returnValue = ((Invocation)invocations.elementAt(i)).invoke();
		}
		// Removes only the n entries just run; any added in the meantime stay for the next posted
		// run.
		invocations.subList(0, n).clear();
		
	}
}
