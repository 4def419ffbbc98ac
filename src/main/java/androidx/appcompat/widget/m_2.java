package androidx.appcompat.widget;

/**
 * Holds one object for a screen; the kind says what it is (29: the audio call's MediaPlayer).
 */
public final class m_2
{
  public final int kind;

  public Object q;

  public m_2(int kind)
  {
    this.kind = kind;
  }
}
