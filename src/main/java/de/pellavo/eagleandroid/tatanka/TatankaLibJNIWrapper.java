/*
 * Declares the native entry points for surface creation, resizing and drawing; the "tatanka"
 * library is loaded when the class initializes.
 */
package de.pellavo.eagleandroid.tatanka;

public class TatankaLibJNIWrapper {

   static
   {
      // loads the shared library in memory
      System.loadLibrary("tatanka");
   }

   public static native void on_surface_created();
   public static native void on_surface_changed(int w, int h);
   public static native void on_draw_frame();

}
