// Stand-in for ButterKnife 8's @BindView (the build has ButterKnife 7.0.1, whose field annotation
// is @Bind): marks a field bound to the view of that id. No annotation processor runs; the
// classes that use it are bound by their $$ViewBinder, as the rest of the app's are.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
