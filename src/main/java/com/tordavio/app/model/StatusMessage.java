/*
 * Status and message pair with getters only. Its package-private fields can be set only from the
 * same package or through reflection.
 */
package com.tordavio.app.model;

public class StatusMessage
{
	String status;

	String message;

	public StatusMessage()
	{
	}

	public String getStatus()
	{
		return status;
	}

	public String getMessage()
	{
		return message;
	}
}
