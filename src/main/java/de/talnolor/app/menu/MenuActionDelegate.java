/*
 * Lets a navigation menu ask its host to show or hide it.
 */
package de.talnolor.app.menu;

public interface MenuActionDelegate {
    void showMenu();

    void hideMenu();
}
