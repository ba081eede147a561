/*
 * Draws a globe around the viewer: a texture on the inside of a radius-5 sphere, or, for EARTH04,
 * every nation's border plus a latitude/longitude grid. onDrawEye combines the two eyes' camera
 * rotations, places a green pointer in front of the gaze and turns its position into lon and lat.
 * A background thread polls those values every 50 ms, queries DatabaseHelper for nearby borders,
 * finds the contour that holds the point and posts a message code to the Handler. The Handler then
 * draws, moves or removes the nation's red outline and its flag and name overlays. clear stops the
 * thread and frees bitmaps and textures.
 */
package com.rallevio.earthvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.google.vrtoolkit.cardboard.Eye;
import com.rallevio.earthvr.bean.Nation;
import com.rallevio.earthvr.bean.NationBorder;
import com.rallevio.earthvr.contour.Contour;
import com.rallevio.earthvr.contour.MathLib;
import com.rallevio.earthvr.contour.Point;
import com.rallevio.earthvr.helper.DatabaseHelper;
import com.rallevio.earthvr.helper.ImageHelper;
import com.rallevio.earthvr.helper.NationFlagHelper;
import com.rallevio.earthvr.overlay.ImageOverlay;
import com.rallevio.earthvr.overlay.TextOverlay;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.methods.DiffuseMethod;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.materials.textures.TextureManager;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.primitives.Cube;
import org.rajawali3d.primitives.Line3D;
import org.rajawali3d.primitives.Sphere;
import org.rajawali3d.vr.renderer.VRRenderer;

public class EarthVrRenderer extends VRRenderer {
	/**
	 * Camera rotation captured while eye type 1 is drawn; the _02 fields hold eye type 2, and
	 * rotX/rotY/rotZ hold the value combined from both.
	 */
	double rotX_01, rotY_01, rotZ_01;
	double rotX_02, rotY_02, rotZ_02;
	double rotX, rotY, rotZ;
	/**
	 * Written on the GL thread by onDrawEye and read by the detection thread; lon is positive when
	 * the pointer's x is non-negative, lat when its y is.
	 */
	double lat, lon;
	Vector3 pointerPos;
	Sphere pointer;
	Vector3 nationFlagPos;
	Vector3 nationNamePos;
	ImageOverlay nationFlagOverlay;
	TextOverlay nationNameOverlay;
	DecimalFormat df = new DecimalFormat("#.##");
	Object3D nationBorderObj;
	Object3D nationBorderAllObj;
	Sphere earthSphere;
	Material earthMaterial;
	String textureType = "EARTH01";

	/**
	 * Volatile so that a change made by clear on another thread is seen by the detection loop,
	 * which exits after its current pass.
	 */
	volatile boolean isRunDetectNation = true;
	/**
	 * Flag bitmaps keyed by drawable resource id, decoded and resized once and reused across
	 * detections until clear recycles them.
	 */
	HashMap<Integer, Bitmap> nationFlagMap = new HashMap<Integer, Bitmap>();

	// Nation detection
	Nation detectNation;
	/**
	 * Built on the thread that constructs the renderer, which is the activity's main thread when
	 * created from onCreate, so scene changes run there and not on the detection thread. Code 1
	 * means a different nation was found, 2 means the same nation is still under the pointer, and
	 * 3 means no nation.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				if(detectNation == null) return;
				// Old red outlines go first; createDetectNationBorderLinePath also skips drawing
				// when a child with this id already exists.
				removeDetectNationData();

				// Generate boundary
				createDetectNationBorderLinePath(detectNation.id, DatabaseHelper.selectBorder(detectNation.id));

				// Generate national flag image
				Vector3 movedvec3 = nationFlagPos.clone();
				// Same inverse Y, X, Z rotation as the pointer in onDrawEye, so the flag keeps its
				// spot just below the gaze.
				movedvec3.rotateY(-rotY);
				movedvec3.rotateX(-rotX);
				movedvec3.rotateZ(-rotZ);
				// Check national flag resource (drawable)
				int nationFlagId = NationFlagHelper.getNationFlagRes(detectNation.id);
				if(nationFlagId != -1){
					Object3D mover = createNationFlagOverlay(nationFlagId, movedvec3);
					mover.setRotation(Math.toDegrees(rotX), Math.toDegrees(rotY), Math.toDegrees(rotZ));
					getCurrentScene().addChild(mover);
					// The new overlay is added before the old one is removed, and the field then
					// points at the new one.
					getCurrentScene().removeChild(nationFlagOverlay);
					nationFlagOverlay = (ImageOverlay) mover;
				}else{
					// This nation has no flag resource, so only the previous flag is taken out of
					// the scene.
					getCurrentScene().removeChild(nationFlagOverlay);
				}

				// Generate national name image
				movedvec3 = nationNamePos.clone();
				movedvec3.rotateY(-rotY);
				movedvec3.rotateX(-rotX);
				movedvec3.rotateZ(-rotZ);
				Object3D mover = createNationNameOverlay(detectNation.name, movedvec3);
				mover.setRotation(Math.toDegrees(rotX), Math.toDegrees(rotY), Math.toDegrees(rotZ));
				getCurrentScene().addChild(mover);
				getCurrentScene().removeChild(nationNameOverlay);
				nationNameOverlay = (TextOverlay)mover;
			}else if(msg.what == 2){
				// Nothing is rebuilt for the same nation; the existing overlays are only moved and
				// turned to follow the current view.
				if(nationFlagOverlay != null){
					Vector3 movedvec3 = nationFlagPos.clone();
					movedvec3.rotateY(-rotY);
					movedvec3.rotateX(-rotX);
					movedvec3.rotateZ(-rotZ);
					nationFlagOverlay.setPosition(movedvec3);
					nationFlagOverlay.setRotation(Math.toDegrees(rotX), Math.toDegrees(rotY), Math.toDegrees(rotZ));
				}
				if(nationNameOverlay != null){
					Vector3 movedvec3 = nationNamePos.clone();
					movedvec3.rotateY(-rotY);
					movedvec3.rotateX(-rotX);
					movedvec3.rotateZ(-rotZ);
					nationNameOverlay.setPosition(movedvec3);
					nationNameOverlay.setRotation(Math.toDegrees(rotX), Math.toDegrees(rotY), Math.toDegrees(rotZ));
				}
			}else if(msg.what == 3){
				// Clearing detectNation makes the next hit count as a different nation, even if it
				// is the one just left, so its overlays are rebuilt.
				detectNation = null;
				removeDetectNationData();
				if(nationFlagOverlay != null){
					getCurrentScene().removeChild(nationFlagOverlay);
				}
				if(nationNameOverlay != null){
					getCurrentScene().removeChild(nationNameOverlay);
				}
			}
		};
	};

	public EarthVrRenderer(Context context) {
		super(context);
		// The thread starts here, before initScene; removeDetectNationData and
		// createDetectNationBorderLinePath return early while nationBorderObj is still null.
		runDetectNationThread();
	}

	/**
	 * Every branch except EARTH04 builds earthSphere, so for EARTH04 it stays null and clear skips
	 * texture recycling; an unknown type gets the first texture.
	 */
	@Override
	protected void initScene() {
		try {
			// Create container object
			nationBorderObj = new Object3D("NationBorder");
			getCurrentScene().addChild(nationBorderObj);

			// Check texture type
			if("EARTH01".equals(textureType)){
				// Generate sphere with texture
				earthSphere = (Sphere) createEarth(R.drawable.vr_earth1, new Vector3(0D, 0D, 0D));
				getCurrentScene().addChild(earthSphere);
			}else if("EARTH02".equals(textureType)){
				// Generate sphere with texture
				earthSphere = (Sphere) createEarth(R.drawable.vr_earth2, new Vector3(0D, 0D, 0D));
				getCurrentScene().addChild(earthSphere);
			}else if("EARTH03".equals(textureType)){
				// Generate sphere with texture
				earthSphere = (Sphere) createEarth(R.drawable.vr_earth3, new Vector3(0D, 0D, 0D));
				getCurrentScene().addChild(earthSphere);
			}else if("EARTH04".equals(textureType)){
				// Boundary of all countries
				// Container object
				nationBorderAllObj = new Object3D("NationBorderAll");
				getCurrentScene().addChild(nationBorderAllObj);
				createNationBorderLinePathAll();
				// Create grid
				createGrid();
			}else{
				// Generate sphere with texture
				earthSphere = (Sphere) createEarth(R.drawable.vr_earth1, new Vector3(0D, 0D, 0D));
				getCurrentScene().addChild(earthSphere);
			}

			// Generate pointer
			pointerPos = new Vector3(0D, 0D, -4.3D);
			pointer = (Sphere)createPointer(pointerPos);
			getCurrentScene().addChild(pointer);

			// Positions of national flag/name overlays
			nationFlagPos = new Vector3(0D, -0.15F, -4D);
			nationNamePos = new Vector3(0D, -0.4F, -4D);

		} catch (Exception e) {
			// A failure here is only logged, and the scene is left with whatever was added before
			// it.
			Log.e("initScene", e.getMessage());
		}
	}
	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {}
	@Override
	public void onTouchEvent(MotionEvent event) {}
	@Override
	public void onDrawEye(Eye eye) {
		super.onDrawEye(eye);
		// Combine left eye/right eye rotation
		Camera camera = getCurrentCamera();
		// Eye types 1 and 2 are the left and right eye; the combined rotation is updated only
		// after the second eye has been drawn.
		if(eye.getType() == 1){
			rotX_01 = camera.getRotX();
			rotY_01 = camera.getRotY();
			rotZ_01 = camera.getRotZ();
		}else if(eye.getType() == 2){
			rotX_02 = camera.getRotX();
			rotY_02 = camera.getRotY();
			rotZ_02 = camera.getRotZ();
			// Worked example: rotX_01 = 0.10 and rotX_02 = 0.14 give 0.10 - (0.04 / 2) = 0.08.
			rotX = rotX_01 - ((rotX_02 - rotX_01) / 2);
			rotY = rotY_01 - ((rotY_02 - rotY_01) / 2);
			rotZ = rotZ_01 - ((rotZ_02 - rotZ_01) / 2);
		}
		try{
			// Calculate cursor position
			// Rotate opposite
			Vector3 movedvec3 = pointerPos.clone();
			movedvec3.rotateY(-rotY);
			movedvec3.rotateX(-rotX);
			movedvec3.rotateZ(-rotZ);
			pointer.setPosition(movedvec3);
			// lon is the angle between straight ahead (0,0,-1) and the pointer's horizontal
			// projection, and lat is the angle between that projection and the pointer itself; the
			// signs then come from x and y. Example: a pointer at (4.3, 0, 0) gives lon +90 and
			// lat 0.
			Vector3 horizontal = new Vector3(movedvec3.x, 0D, movedvec3.z);
			Vector3 forward = new Vector3(0D, 0D, -1D);
			horizontal.normalize();
			lon = forward.angle(horizontal);
			lat = horizontal.angle(movedvec3);
			if(movedvec3.x >= 0D) lon = Math.abs(lon);
			else lon = -Math.abs(lon);
			if(movedvec3.y >= 0D) lat = Math.abs(lat);
			else lat = -Math.abs(lat);
		}catch(Exception e){
			Log.e("Error", e.getMessage());
		}
	}

	public void setTextureType(String type){
		this.textureType = type;
	}

	/**
	 * Starts a new thread on each call, looping until isRunDetectNation is false; it shares lon,
	 * lat and detectNation with the GL and main threads.
	 */
	public void runDetectNationThread(){
		// Detection of cursor position
		Thread detectthread = new Thread(){
			public void run() {
				while(isRunDetectNation){
					try{
						// The sleep comes first in each pass, so there are at most about 20 checks
						// a second.
						Thread.sleep(50);
						float uselon = (float) lon;
						float uselat = (float) lat;
						// Wrap longitude beyond +-180 degrees
						if(uselon > 180f) uselon -= 360;
						else if(uselon < -180f) uselon += 360;
						// Area extraction (database)
						ArrayList<NationBorder> nationBorders = DatabaseHelper.selectNationBorder(uselon, uselat);
						// By adding 360 to the longitude temporarily, eliminate minus
						// Check whether the point is inside the polygon
						Point point = new Point(uselon + 360f, uselat);
						boolean iffound_detect = false;
						boolean iffound_diff = false;
						// Only the first containing border is used; the loop breaks on it, so at
						// most one of the two flags becomes true.
						for (NationBorder elm : nationBorders) {
							Contour con = new Contour(elm.border);
							if(con.isInsidePoint(point)){
								if(detectNation != null && elm.id.equals(detectNation.id)){
									iffound_detect = true;
								}else{
									// detectNation is replaced here on the detection thread and
									// read later by the Handler when message 1 arrives.
									detectNation = DatabaseHelper.selectNationOne(elm.id);
									iffound_diff = true;
								}
								break;
							}
						}
						// A new nation posts 1 and the same nation posts 2. No hit, including an
						// empty border list, posts 3, so 3 is sent on every pass while the pointer
						// is over no nation.
						if(iffound_diff && !iffound_detect){
							Message msg = handler.obtainMessage();
							msg.what = 1;
							handler.sendMessage(msg);
						}else if(iffound_detect){
							// Update national flag/name position
							Message msg = handler.obtainMessage();
							msg.what = 2;
							handler.sendMessage(msg);
						}else{
							Message msg = handler.obtainMessage();
							msg.what = 3;
							handler.sendMessage(msg);
						}
					}catch(Exception e){
						// An error ends only the current pass; the loop carries on while the flag
						// is set.
						Log.e("Detect", e.getLocalizedMessage());
					}
				}
			};
		};
		detectthread.start();
	}
	// Generate spherical object
	private Object3D createEarth(int drawableId, Vector3 vec3) throws Exception {
		// Generate texture
		Texture earthTexture = new Texture("EarthVR" + String.valueOf(drawableId), drawableId);
		
		// Generate material
		Material earthMaterial = new Material();
		earthMaterial.enableLighting(true);
		earthMaterial.setDiffuseMethod(new DiffuseMethod.Lambert());
		earthMaterial.setColor(0);
		// Set texture to material
		earthMaterial.addTexture(earthTexture);
		// Sphere generation (radius 5)
		Sphere earthSphere = new Sphere(5f, 100, 100);
		// Texture assignment to sphere material
		earthSphere.setMaterial(earthMaterial);
		// Inside/outside invert
		earthSphere.setBackSided(true);
		earthSphere.setPosition(vec3);
		// This 90-degree Y turn matches the one given to every border line, which keeps the
		// outlines aligned with the texture.
		earthSphere.rotate(Vector3.Axis.Y, 90D);

		return earthSphere;
	}
	
	private Object3D createPointer(Vector3 vec3){
		Material material = new Material();
		material.setColor(Color.GREEN);
		// Sphere generation
		Sphere sphere = new Sphere(0.02F, 10, 10);
		sphere.setMaterial(material);
		sphere.setPosition(vec3);

		return sphere;
	}

	/**
	 * Reuses the cached bitmap when there is one; otherwise it decodes the resource, passes it
	 * through ImageHelper.resizeBitmap with 0.25 and caches the result. Each call still builds a
	 * new overlay for the caller to add.
	 */
	private Object3D createNationFlagOverlay(int drawableId, Vector3 vec3){
		Bitmap bitmap = null;
		if(nationFlagMap.containsKey(drawableId)) bitmap = nationFlagMap.get(drawableId);
		else{
			bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), drawableId);
			bitmap = ImageHelper.resizeBitmap(bitmap, 0.25F);
			nationFlagMap.put(drawableId, bitmap);
		}
		ImageOverlay flagOver = new ImageOverlay(0.3F, 0.2F, 0F);
		flagOver.setBitmap(bitmap);
		flagOver.setPosition(vec3);
		flagOver.setRotation(0D,0D,0D);

		return flagOver;
	}
	
	/**
	 * Builds a new text overlay on each call, scaled by 0.25; the Handler then replaces the
	 * previous one.
	 */
	private Object3D createNationNameOverlay(String text, Vector3 vec3){
		TextOverlay textOverlay = new TextOverlay(text, 14F);
		textOverlay.setScale(0.25D);
		textOverlay.setPosition(vec3);

		return textOverlay;
	}

	/**
	 * Called from the activity's back handler. It stops the detection loop, recycles and empties
	 * the flag cache, marks the globe's textures for recycling and resets TextureManager; an
	 * exception is logged and skips the rest of the cleanup.
	 */
	public void clear(){
		try{
			isRunDetectNation = false;
			// Cached bitmaps are recycled and dropped here, so a flag overlay created after clear
			// decodes its own.
			for (int drawableId : nationFlagMap.keySet()) {
				nationFlagMap.get(drawableId).recycle();
			}
			nationFlagMap.clear();
			if(earthSphere != null){
				try{
					// Errors while reaching the sphere's textures are ignored, so the
					// TextureManager reset still runs.
					for (ATexture elm : earthSphere.getMaterial().getTextureList()) {
						elm.shouldRecycle(true);
					}
				}catch(Exception e){
					// ignore
				}
			}
			TextureManager texMan = TextureManager.getInstance();
			texMan.reset();
			texMan.taskReset();
		}catch(Exception e){
			Log.e("EarthVrRenderer", e.getMessage());
		}
	}
    /**
     * Turns each border string into one line strip: each point's x is negated, then
     * MathLib.genVertexVector3 places it at radius 4.9, inside the radius-5 sphere. All lines
     * share one material and carry the nation id as their name, which the early return checks so a
     * nation is not drawn twice.
     */
    public void createDetectNationBorderLinePath(String id, ArrayList<String> borderList){
    	if(nationBorderObj == null) return;
    	if(nationBorderObj.getChildByName(id) != null) return;
    	final Material material = new Material();

    	// Synchronized on the container, as removeDetectNationData is, so the two don't change its
    	// children at the same time.
    	synchronized(nationBorderObj){
    		for (String border : borderList) {
    			Contour con = new Contour(border);
    			Stack<Vector3> border_vec3 = new Stack<Vector3>();
    			for(int i = 0; i < con.size(); i++) {
    				Point pt = con.getPoint(i);
    				pt.setX(-pt.getX());
    				// Map to position on sphere
    				Vector3 vec = MathLib.genVertexVector3(pt, (float)(5 - 0.1));
    				border_vec3.push(vec);
    			}
    			Line3D linePath = new Line3D(border_vec3, 3, Color.RED);
    			linePath.setName(id);
    			linePath.setMaterial(material);
    			linePath.rotate(Vector3.Axis.Y, 90D);
    			nationBorderObj.addChild(linePath);
    		}
    	}
    }
	/**
	 * Children are removed from the last index down, so each removal leaves the lower indices
	 * unchanged.
	 */
	public void removeDetectNationData(){
		if(nationBorderObj == null) return;
		synchronized(nationBorderObj){
			for(int i = nationBorderObj.getNumChildren() - 1; i >= 0; i--){
				nationBorderObj.removeChild(nationBorderObj.getChildAt(i));
			}
		}
	}
    /**
     * Used only for EARTH04, after initScene has made the container. It runs one border query per
     * nation and draws each contour in light cyan at radius 4.99.
     */
    public void createNationBorderLinePathAll(){
    	if(nationBorderAllObj == null) return;
    	ArrayList<Nation> natlist = DatabaseHelper.selectNation(this.getContext(), "");
    	final Material material = new Material();

    	synchronized(nationBorderAllObj){
    		for (Nation nation : natlist) {
    			ArrayList<String> borderList = DatabaseHelper.selectBorder(nation.id);
    			for (String border : borderList) {
    				Contour con = new Contour(border);
    				Stack<Vector3> border_vec3 = new Stack<Vector3>();
    				for(int i = 0; i < con.size(); i++) {
    					Point pt = con.getPoint(i);
    					pt.setX(-pt.getX());
    					Vector3 vec = MathLib.genVertexVector3(pt, (float)(5 - 0.01));
    					border_vec3.push(vec);
    				}
    				Line3D linePath = new Line3D(border_vec3, 3, Color.rgb(168, 255, 255));
    				linePath.setName(nation.id);
    				linePath.setMaterial(material);
    				linePath.rotate(Vector3.Axis.Y, 90D);
    				nationBorderAllObj.addChild(linePath);
    			}
    		}
    	}
    }

    /**
     * Each circle has 101 points over 100 steps; the last index uses div_num 0, so it repeats the
     * first point and closes the loop.
     */
    public void createGrid(){
		if(nationBorderAllObj == null) return;

		final Material material = new Material();

		// Meridian circle
		Stack<Vector3> border_vec2 = new Stack<Vector3>();
		Vector3 vecarr2[] = new Vector3[101];
		for(int i = 0; i < vecarr2.length; i++) {
			double div_num = i == (vecarr2.length - 1) ? 0D : i;
			double rad = (Math.PI * 2 * div_num)/(vecarr2.length-1);
			double upr = 5.001f;
			double vecx = upr * Math.cos(rad);
			double vecy = upr * Math.sin(rad);
			vecarr2[i] = new Vector3(0D, vecy, vecx);
			border_vec2.push(vecarr2[i]);
		}

		// Longitude lines
		for (float deg = 0; deg < 9; deg++) {
			Line3D linePath = new Line3D(border_vec2, 1f, Color.rgb(170, 170, 170));
			linePath.setName("GRID");
			linePath.setMaterial(material);
			linePath.setRotY(deg * 20);
			nationBorderAllObj.addChild(linePath);
		}
		
		// The same stack is refilled for the equator, which lies in the XZ plane.
		border_vec2.clear();
		for(int i = 0; i < vecarr2.length; i++) {
			double div_num = i == (vecarr2.length - 1) ? 0D : i;
			double rad = (Math.PI * 2 * div_num)/(vecarr2.length-1);
			double upr = 5.001f;
			double vecx = upr * Math.cos(rad);
			double vecy = upr * Math.sin(rad);
			vecarr2[i] = new Vector3(vecx, 0D, vecy);
			border_vec2.push(vecarr2[i]);
		}
		// Equator
		Line3D linePath2 = new Line3D(border_vec2, 1f, Color.rgb(170, 170, 170));
		linePath2.setName("GRID");
		linePath2.setMaterial(material);
		nationBorderAllObj.addChild(linePath2);

		// Latitude generation
		Vector3 vecarr1[] = new Vector3[101];
		Vector3 vecarr11[] = new Vector3[101];
		// deg runs from 1 to 4, giving rings at 20, 40, 60 and 80 degrees, each mirrored north and
		// south. Example at 20 degrees: ring radius 5.001 × cos 20° ≈ 4.70 at height ±5.001 × sin
		// 20° ≈ ±1.71.
		for (float deg = 1; deg < 4.5; deg++) {
			double deg2 = (deg * 20) * (Math.PI/180D);
			if(deg2 >= Math.PI/2) break;

			Stack<Vector3> border_vec1 = new Stack<Vector3>();
			Stack<Vector3> border_vec11 = new Stack<Vector3>();
			double upr2 = 5.001f * Math.cos(deg2);
			double vecy2 = 5.001f * Math.sin(deg2);
			for(int i = 0; i < vecarr1.length; i++) {
				double div_num = i == (vecarr1.length - 1) ? 0D : i;
				double rad2 = (Math.PI * 2 * div_num)/(vecarr1.length-1);
				double upr3 = upr2 * Math.cos(rad2);
				double vecy3 = upr2 * Math.sin(rad2);
				vecarr1[i] = new Vector3(upr3, vecy2, vecy3);
				vecarr11[i] = new Vector3(upr3, -vecy2, vecy3);
				border_vec1.push(vecarr1[i]);
				border_vec11.push(vecarr11[i]);
			}
			
			Line3D linePath3 = new Line3D(border_vec1, 0.5f, Color.GRAY);
			linePath3.setName("GRID");
			linePath3.setMaterial(material);
			nationBorderAllObj.addChild(linePath3);

			Line3D linePath4 = new Line3D(border_vec11, 0.5f, Color.GRAY);
			linePath4.setName("GRID");
			linePath4.setMaterial(material);
			nationBorderAllObj.addChild(linePath4);
		}
    }
	/**
	 * Builds an inward-facing textured cube of size 15 under nationBorderAllObj, so that container
	 * must already exist.
	 */
	private void createSkyBox() throws Exception {
		Texture earthTexture = new Texture("Earth", R.drawable.space4);
		earthTexture.shouldRecycle(false);
		Material earthMaterial = new Material();
		earthMaterial.enableLighting(true);
		earthMaterial.setDiffuseMethod(new DiffuseMethod.Lambert());
		earthMaterial.setColor(0);
		earthMaterial.addTexture(earthTexture);
		Cube cube = new Cube(15F);
		cube.setBackSided(true);
		cube.setMaterial(earthMaterial);
		nationBorderAllObj.addChild(cube);
	}
}
