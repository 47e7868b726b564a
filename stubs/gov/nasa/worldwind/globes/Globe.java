package gov.nasa.worldwind.globes;

/**
 * Stand-in for the globe renderer's globe. The plain stand-in draws no terrain, so it holds nothing.
 */
public class Globe {
}
