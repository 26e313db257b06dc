/*
 * An immutable pair of a menu label and the drawable resource id drawn beside it, both set only
 * through the constructor.
 */
package com.ixvato.mifisetting.model;

/**
 * A row of the app menu: its name and a drawable resource id.
 */
public class MenuItem {
	private String menuName;
	private int menuIcon;

	public MenuItem(String menuName, int menuIcon) {
		this.menuName = menuName;
		this.menuIcon = menuIcon;
	}

	public String getMenuName() {
		return menuName;
	}

	public int getMenuIcon() {
		return menuIcon;
	}
}
