package com.ps.consul.eclipse.core.transform;

/** Stand-in for the host's transformation status. */
public class ClientTransformStatus
{
	private String m_Status;
	private String m_Message;

	public ClientTransformStatus(String status, String message)
	{
		this.m_Status = status;
		this.m_Message = message;
	}

	public String getStatus()
	{
		return this.m_Status;
	}

	public void setStatus(String status)
	{
		this.m_Status = status;
	}

	public String getMessage()
	{
		return this.m_Message;
	}

	public void setMessage(String message)
	{
		this.m_Message = message;
	}
}
