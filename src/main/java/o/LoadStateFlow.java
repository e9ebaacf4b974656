/*
 * Glide request options subclass that adds nothing to the base options.
 */
package o;

public class LoadStateFlow extends com.bumptech.glide.request.BaseRequestOptions<LoadStateFlow> {

}
