#!/usr/bin/env python3
"""Resource step of the Maven build (generate-sources).

1. Writes public.xml, which pins every resource in src/main/res to the id that R.java gives it,
   so that R.java stays the source of every id (and ids used as bare numbers keep their values).
2. Packages the resources, assets and the manifest with Debian's aapt into the resource apk that
   Robolectric reads, and generates R only for the AARs whose classes read their own R; unpacks
   each AAR's classes.jar into the class output folder (Maven puts no AAR on a class path).

usage: aapt.py BASEDIR FRAMEWORK_RES AAR_DIR R_PACKAGES OUT_APK GEN_DIR CLASSES_DIR
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile
from xml.etree import ElementTree

base, framework, aar_dir, r_packages, out_apk, gen_dir, classes_dir = sys.argv[1:8]
res_dir = os.path.join(base, 'src/main/res')
target = os.path.dirname(out_apk)

# --- 1. public.xml from R.java
ids = {}
kind = None
for line in open(os.path.join(base, 'src/main/java/com/galdedex/kids/R.java'), encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and kind != 'styleable':
        ids[(kind, m.group(1))] = int(m.group(2), 0)

found = set()
value_tags = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'bool': 'bool',
              'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array',
              'attr': 'attr', 'drawable': 'drawable'}
for path in glob.glob(os.path.join(res_dir, '*', '*')):
    folder = os.path.basename(os.path.dirname(path)).split('-')[0]
    name = os.path.basename(path).split('.')[0]
    if folder != 'values':
        found.add((folder, name))
    if path.endswith('.xml'):
        text = open(path, encoding='utf-8').read()
        for i in re.findall(r'@\+id/(\w+)', text):
            found.add(('id', i))
        if folder == 'values':
            for el in ElementTree.fromstring(text).iter():
                if el.get('name') is None:
                    continue
                t = el.get('type') if el.tag == 'item' else value_tags.get(el.tag)
                if t and not el.get('name').startswith('android:'):
                    found.add((t, el.get('name').replace('.', '_')))
pins = []
for t, n in sorted(found):
    if (t, n) in ids:
        pins.append((t, n, ids[(t, n)]))
    else:
        print('aapt.py: no id in R.java for %s/%s' % (t, n))
public_dir = os.path.join(target, 'res-public', 'values')
os.makedirs(public_dir, exist_ok=True)
with open(os.path.join(public_dir, 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    styles = {}
    for path in glob.glob(os.path.join(res_dir, 'values*', '*.xml')):
        for el in ElementTree.parse(path).iter('style'):
            styles[el.get('name').replace('.', '_')] = el.get('name')
    for t, n, v in pins:
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, styles.get(n, n) if t == 'style' else n, v))
    f.write('</resources>\n')
# aapt takes a public id only for an id declared in values, not for one that only a layout's @+id names
with open(os.path.join(public_dir, 'ids.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines('  <item type="id" name="%s"/>\n' % n for t, n, v in pins if t == 'id')
    f.write('</resources>\n')

# --- 2. aapt
shutil.rmtree(gen_dir, ignore_errors=True)
os.makedirs(gen_dir)
cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-S', res_dir, '-S', os.path.join(target, 'res-public'), '-A', os.path.join(base, 'src/main/assets'), '-I', framework, '-F', out_apk, '-m', '-J', gen_dir]
for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
    with zipfile.ZipFile(aar) as z:
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if package in r_packages.split(','):
            unpacked = aar[:-4]
            z.extractall(unpacked, [n for n in z.namelist() if n.startswith('res/')])
            cmd += ['-S', os.path.join(unpacked, 'res')]
        if 'classes.jar' in z.namelist():
            with z.open('classes.jar') as jar:
                zipfile.ZipFile(io.BytesIO(jar.read())).extractall(classes_dir)
if r_packages:
    cmd += ['--extra-packages', r_packages]
subprocess.run(cmd, check=True)
shutil.rmtree(os.path.join(gen_dir, 'com/galdedex/kids'))
