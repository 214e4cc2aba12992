package org.quatevo.com.model;

/**
 * A schedule option shown by TaskScheduleAdapter: name, icon and whether it is picked.
 */
public class TaskSchedule {
    private String name;
    private int image_resource_id;
    private boolean selected;

    public TaskSchedule() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage_resource_id() {
        return image_resource_id;
    }

    public void setImage_resource_id(int image_resource_id) {
        this.image_resource_id = image_resource_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
