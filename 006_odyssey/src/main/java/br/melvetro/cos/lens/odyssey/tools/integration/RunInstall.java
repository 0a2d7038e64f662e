/*
 * Runs the given Installer tasks strictly one after another: each gets its own Thread, and threads
 * start in list order.
 */
package br.melvetro.cos.lens.odyssey.tools.integration;

import java.util.ArrayList;
import java.util.List;

class RunInstall implements Runnable 
{
	@SuppressWarnings("unchecked")
    private List installers = new ArrayList();
    
    @SuppressWarnings("unchecked")
    private List threads = new ArrayList();
    
    @SuppressWarnings("unchecked")
	public RunInstall(List installers)
    {
        this.installers = installers;
    }
    
    @SuppressWarnings("unchecked")
	public void run() 
	{	
        for(Installer installer : (List<Installer>) installers)
		{		
			Thread thread = new Thread(installer);
			threads.add(thread);
		}
		
		for(Thread thread : (List<Thread>) threads)
		{
			// The empty loop below spins until this installer ends, so at most one runs at a time.
			thread.start();
			
			while(thread.isAlive());
		}
	}
}
