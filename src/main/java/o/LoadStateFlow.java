package o;

/**
 * Options type carrying no settings of its own.
 */
public class LoadStateFlow extends BaseOptions<LoadStateFlow> {

}
