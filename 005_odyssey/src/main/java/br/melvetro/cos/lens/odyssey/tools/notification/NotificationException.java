package br.melvetro.cos.lens.odyssey.tools.notification;

/**
 * Exception raised by the event notification mechanism.
 */
public class NotificationException extends Exception
{
	
	/**
	 * Default constructor that creates a new notification exception.
	 */
	public NotificationException()
	{
		// Builds an exception with no message and no cause.
		super();
	}
	
	/**
	 * Create a new notification exception with the given exception message.
	 * @param s the exception message.
	 */
	public NotificationException(final String s)
	{
		super(s);
	}
	
	/**
	 * Create a new notification exception.
	 * @param throwable the throwable exception.
	 */
	public NotificationException(Throwable throwable)
	{
		// The cause is kept, so the message and stack trace of the cause stay available.
		super(throwable);
	}
	
	/**
	 * Create a new notification exception.
	 * @param s the exception message.
	 * @param throwable the throwable exception.
	 */
	public NotificationException(String s, Throwable throwable)
	{
		super(s, throwable);
	}

}
