import java.awt.event.MouseAdapter;

class ConstrainedDialog$1 extends MouseAdapter {
ConstrainedDialog$1(ConstrainedDialog owner){
	this.owner = owner;
}
	private final ConstrainedDialog owner;
}
