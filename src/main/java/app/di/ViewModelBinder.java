/*
 * Creates nineteen ViewModelProperty objects numbered 0 to 18 and keeps them together with the
 * AppComponent and a lifecycle owner. Each property is given the same component and this binder,
 * so its own index is the only argument that tells it apart from the others.
 */
package app.di;

import androidx.lifecycle.S_2;

public final class ViewModelBinder implements R8.e_2, U8.a_2 {

    public final AppComponent component;
    public final S_2 lifecycleOwner;
    /**
     * Fields property0 through property18 each hold the property whose index matches the number in
     * the field's name.
     */
    public final ViewModelProperty property0;
    public final ViewModelProperty property1;
    public final ViewModelProperty property2;
    public final ViewModelProperty property3;
    public final ViewModelProperty property4;
    public final ViewModelProperty property5;
    public final ViewModelProperty property6;
    public final ViewModelProperty property7;
    public final ViewModelProperty property8;
    public final ViewModelProperty property9;
    public final ViewModelProperty property10;
    public final ViewModelProperty property11;
    public final ViewModelProperty property12;
    public final ViewModelProperty property13;
    public final ViewModelProperty property14;
    public final ViewModelProperty property15;
    public final ViewModelProperty property16;
    public final ViewModelProperty property17;
    public final ViewModelProperty property18;

    public ViewModelBinder(AppComponent appComponent, ComponentHolder componentHolder, S_2 lifecycleOwner) {
        this.component = appComponent;
        // The component and lifecycle owner are assigned before any property is built, so a
        // property that reads them through this binder finds them set.
        this.lifecycleOwner = lifecycleOwner;
        // Each property receives this binder while the constructor is still running, so property
        // fields assigned later are still null at that moment. When property0 is built, property1
        // to property18 are all null.
        this.property0 = new ViewModelProperty(appComponent, this, 0);
        this.property1 = new ViewModelProperty(appComponent, this, 1);
        this.property2 = new ViewModelProperty(appComponent, this, 2);
        this.property3 = new ViewModelProperty(appComponent, this, 3);
        this.property4 = new ViewModelProperty(appComponent, this, 4);
        this.property5 = new ViewModelProperty(appComponent, this, 5);
        this.property6 = new ViewModelProperty(appComponent, this, 6);
        this.property7 = new ViewModelProperty(appComponent, this, 7);
        this.property8 = new ViewModelProperty(appComponent, this, 8);
        this.property9 = new ViewModelProperty(appComponent, this, 9);
        this.property10 = new ViewModelProperty(appComponent, this, 10);
        this.property11 = new ViewModelProperty(appComponent, this, 11);
        this.property12 = new ViewModelProperty(appComponent, this, 12);
        this.property13 = new ViewModelProperty(appComponent, this, 13);
        this.property14 = new ViewModelProperty(appComponent, this, 14);
        this.property15 = new ViewModelProperty(appComponent, this, 15);
        this.property16 = new ViewModelProperty(appComponent, this, 16);
        this.property17 = new ViewModelProperty(appComponent, this, 17);
        this.property18 = new ViewModelProperty(appComponent, this, 18);
    }
}
