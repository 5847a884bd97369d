/*
 * Plain mutable holder for a point's coordinates and scale rate, with a readable toString.
 */
package unnamed;

public class ScalePoint
{
    public float xPos;
    public float yPos;

    public float scaleRate;

    public ScalePoint()
    {
    }

    @Override
    public String toString()
    {
        return "xPos:" + xPos + ", yPos:" + yPos + ", scaleRate:" + scaleRate;
    }
}
