package unnamed;

public class ScalePoint
{
    public float xPos;
    public float yPos;

    public float scaleRate;

    private ScalePoint()
    {
    }

    /**
     * The argument is ignored. All fields start at 0.
     */
    public ScalePoint(ScalePoint accessMarker)
    {
        this();
    }

    @Override
    public String toString()
    {
        return "xPos:" + xPos + ", yPos:" + yPos + ", scaleRate:" + scaleRate;
    }
}
