package com.zenvonia.clashofclans.ad;

public class AdManager
{
	public static AdManager instance = null;
	
	private boolean enabled = false;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static AdManager getInstance()
	{
		if (instance == null)
		{
			instance = new AdManager();
		}
		
		return instance;
	}

	/** The shared instance is the one set up; the loading screen waits for it. */
	public boolean isInitialized()
	{
		return instance == this;
	}

	public String getVersion()
	{
		return "1.6.2";
	}
	
	public void reset()
	{
		enabled = false;
	}

	public void setEnabled ( boolean enabled )
	{
		this.enabled = enabled;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
}
