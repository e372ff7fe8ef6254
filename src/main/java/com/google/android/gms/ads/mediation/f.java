/*
 * Keeps the state that subclasses build on: two boolean flags with final setters and getters, a
 * Bundle created empty with each instance, a stored view and a stored controller object. It also
 * has overridable view hooks that do nothing here. The flags and the controller are only written
 * through the setters, and h() reports the private g flag, which this class never changes from
 * false.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ayy;

@ayy
public class f
{
  protected View d;
  protected Bundle c = new Bundle();
  private View e;
  private com.google.android.gms.ads.i f_3;
  protected boolean a = false;
  protected boolean b = false;

  private boolean g = false;

  public void a(View paramView)
  {
  }

  public View d()
  {
    return this.d;
  }

  public final Bundle c()
  {
    return this.c;
  }

  public boolean h()
  {
    return this.g;
  }

  public final boolean b()
  {
    return this.b;
  }

  public final boolean a()
  {
    return this.a;
  }

  public void b(View view) {

  }

  public final void b(boolean paramBoolean)
  {
    this.b = paramBoolean;
  }

  public final void a(boolean paramBoolean)
  {
    this.a = paramBoolean;
  }

  public void e() {

  }

  public final void a(com.google.android.gms.ads.i controller) {
    f_3 = controller;
  }

  public final com.google.android.gms.ads.i g() {
    return f_3;
  }

  public void c(View view) {

  }

  public final View f() {
    return e;
  }
}
