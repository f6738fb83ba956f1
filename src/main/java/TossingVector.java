import java.util.Vector;

// Add a few features to the Vector class.
public class TossingVector extends Vector {
		
	public TossingVector() {
		super();
	}

	public TossingVector(Vector aVector) {
		super();
		int	index, number;
		
		if (aVector != null) {
			number = aVector.size();
			for (index=0; index<number; index++) {
				this.addElement(aVector.elementAt(index));
			}
		}
	}

	/**
	 * Reposition the elements.
	 */
	public void moveElement(int start, int stop) {
		Object object = this.elementAt(start);
		this.removeElementAt(start);
		if (stop < this.size()) {
			this.insertElementAt(object, stop);
		} else {
			this.addElement(object);
		}
	}
	
	public String getObjCClassName() {
		return "NSMutableArray";
	}
	
	/**
	 * This method makes a deep copy (depending on whether the objects contained
	 * in the vector implement CloneableObject) of the TossingVector.
	 */
	public TossingVector deepCopy() {
		TossingVector vector = new TossingVector();
		int i, listSize = size();
		Object eachObject;
		for (i=0; i<listSize; i++) {
			eachObject = elementAt(i);
			if (CloneableObject.class.isInstance(eachObject)) {
				vector.addElement(((CloneableObject)eachObject).clone());
			} else {
				vector.addElement(eachObject);
			}
		}
		return vector;
	}
}
