// Stand-in for React Native's ReactInstanceManager: React Native can't run here.
package com.facebook.react

/**
 * An empty class, unlike React Native's manager, which runs the JavaScript.
 */
class ReactInstanceManager
