/*
 * Supplies a tab title and a pair of icon resources to the tab layout, deriving both icons from
 * one base name through IconManager.
 */
package com.norbedex.edu.helper.icon;

import com.flyco.tablayout.listener.CustomTabEntity;

public class IconMainNavEntity implements CustomTabEntity {
    public String title;
    private final int unSelectedIcon;
    private final int selectedIcon;

    /**
     * Both icons are resolved once here, so setTitle can change the title later but the icons stay
     * fixed. A base name home looks up home_unselected and home_selected.
     */
    public IconMainNavEntity(String title,String iconName) {
        this.title = title;
        unSelectedIcon = getUnSelectedRes(iconName);
        selectedIcon = getSelectedRes(iconName);
    }

    private int getSelectedRes(String _name) {
        String name = _name + "_selected";
        return IconManager.getMainNavResId(name);
    }

    private int getUnSelectedRes(String _name) {
        String name = _name + "_unselected";
        return IconManager.getMainNavResId(name);
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }


    public void setTitle(String title) {
        this.title = title;
    }


}
