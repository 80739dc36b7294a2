package com.dalvono.dialclient.provider;

import com.dalvono.dialclient.model.ListResult;

import java.util.List;

class SubmenuLoadCallback extends com.a.a.a.f {
	
	private final String submenuName;
	final LoginTask parent;
	
	SubmenuLoadCallback(LoginTask parent, String submenuName) {
		this.parent = parent;
		this.submenuName = submenuName;
	}

	@Override
	public void a(String response) {
		System.out.println("Load submenu success");
		if(response != null) {
			List menuResults = ResponseParser.parseCollections(response);
			if(menuResults != null) {
				parent.session = BoxManager.getInstance(); 
				parent.session.addListener(new ListResult(this.submenuName, menuResults));
			}
		}
	}
	
	@Override
	public void a() {
		System.out.println("Start");
	}

	

	@Override
	public void b() {
		System.out.println("Load submenu finish");
	}

	@Override
	public void a(Throwable e, String data) {
		System.out.println("onFailure");
		if(data != null) {
			if(data.compareTo("Unauthorized") != 0)
				{
				
				}
		}
	}
}
