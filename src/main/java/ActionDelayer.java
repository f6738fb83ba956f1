import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Queues method calls by name and runs them later on the Swing event thread.
 */
public class ActionDelayer implements Runnable
{
	private Vector invocations = new Vector();
	private boolean actionStopped;
	private Object returnValue;
	

	public ActionDelayer()	{}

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
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {arg.getClass()}), arg);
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
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {arg.getClass()}), arg);
			invocations.addElement(invocation);
			SwingUtilities.invokeLater(this);
		}
		catch (NoSuchMethodException mx)
		{
			System.out.println(mx);
		}
	}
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
			Invocation invocation = new Invocation(target, target.getClass().getMethod(action, new Class[] {arg.getClass()}), arg);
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
		invocations.subList(0, n).clear();
		
	}
}
