import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ConstrainedDialog$5 extends ComponentAdapter {
ConstrainedDialog$5(ConstrainedDialog owner){
	this.owner = owner;
}
public void componentResized(ComponentEvent e)
	{
		Dimension size = e.getComponent().getSize();
		if (size.width < owner.minSize.width || size.height < owner.minSize.height) {
			size.width = Math.max(size.width, owner.minSize.width);
			size.height = Math.max(size.height, owner.minSize.height);
			owner.delayer.runDelayedAction(owner, "setSize", size);
		}
		else if (size.width > owner.maxSize.width || size.height > owner.maxSize.height) {
			size.width = Math.min(size.width, owner.maxSize.width);
			size.height = Math.min(size.height, owner.maxSize.height);
			owner.delayer.runDelayedAction(owner, "setSize", size);
		}
		if (!owner.isMoved) {
			Rectangle newRect = e.getComponent().getBounds();
			owner.isLeftResized = owner.windowRect.width != newRect.width && owner.windowRect.x != newRect.x;
			owner.windowRect = newRect;
		}
		else owner.isMoved = false;
	}

	public void componentMoved(ComponentEvent e) {
		Rectangle newRect = e.getComponent().getBounds();
		owner.isLeftResized = owner.windowRect.width != newRect.width && owner.windowRect.x != newRect.x;
		owner.windowRect = newRect;
		owner.isMoved = true;
	}

	private final ConstrainedDialog owner;
}
